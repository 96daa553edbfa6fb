/*
 * Holds one PrimaryService and one ResponseParser, both built together when the single
 * ServiceLocator is first created under the class lock; the static getters then return those same
 * two objects for the rest of the process.
 */
package com.bridetra.platform.single.router;

public class ServiceLocator {
    private static ServiceLocator instance = null;

    private PrimaryService primaryService = null;

    private ResponseParser secondaryService = null;

    private ServiceLocator() {
        primaryService = new PrimaryService();
        secondaryService = new ResponseParser();

    }

    /**
     * Calling this early builds both services up front instead of on the first lookup.
     */
    public static void init() {
        getInstance(); // for init!
    }

    public static PrimaryService getPrimaryService() {

        return getInstance().getPrimary();
    }

    public static ResponseParser getSecondaryService() {

        return getInstance().getSecondary();
    }


    private static synchronized ServiceLocator getInstance() {
        if (instance == null)
            instance = new ServiceLocator();
        return instance;
    }

    private PrimaryService getPrimary() {
        return primaryService;
    }

    private ResponseParser getSecondary() {
        return secondaryService;
    }
}
