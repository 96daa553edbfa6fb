/*
 * Stand-in for the native game library "game" (the Cocos2d-x game itself can't be had here).
 * It is only a mailbox between the game and Java: it implements the natives of
 * com.galrovel.iap.GalrovelJNI (the game's side) and of com.galrovel.iap.GamePlayer (the
 * player's side, through which a test or the start command acts for the game).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define SLOTS 64

/* codes the game has for Java: a shop item 1 to 8, or 886 to quit */
static int messages[SLOTS];
static int messageHead, messageCount;

/* codes Java sent the game */
static int sent[SLOTS];
static int sentCount;

/* analytics events the game has for Java; label NULL for an event alone */
static char *eventNames[SLOTS], *eventLabels[SLOTS];
static int eventHead, eventCount;
static char *currentName, *currentLabel;

static char *copyString(JNIEnv *env, jstring text) {
    if (text == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    return copy;
}

JNIEXPORT void JNICALL Java_com_galrovel_iap_GalrovelJNI_sendMessage(JNIEnv *env, jclass cls, jint message) {
    if (sentCount < SLOTS) {
        sent[sentCount++] = message;
    }
}

JNIEXPORT jint JNICALL Java_com_galrovel_iap_GalrovelJNI_getMessage(JNIEnv *env, jclass cls) {
    if (messageCount == 0) {
        return 0;
    }
    int message = messages[messageHead];
    messageHead = (messageHead + 1) % SLOTS;
    messageCount--;
    return message;
}

JNIEXPORT jint JNICALL Java_com_galrovel_iap_GalrovelJNI_getEventState(JNIEnv *env, jclass cls) {
    free(currentName);
    free(currentLabel);
    currentName = currentLabel = NULL;
    if (eventCount == 0) {
        return 0;
    }
    currentName = eventNames[eventHead];
    currentLabel = eventLabels[eventHead];
    eventHead = (eventHead + 1) % SLOTS;
    eventCount--;
    return currentLabel == NULL ? 1 : 2;
}

JNIEXPORT jstring JNICALL Java_com_galrovel_iap_GalrovelJNI_getEventString(JNIEnv *env, jclass cls) {
    return currentName == NULL ? NULL : (*env)->NewStringUTF(env, currentName);
}

JNIEXPORT jstring JNICALL Java_com_galrovel_iap_GalrovelJNI_getLabelString(JNIEnv *env, jclass cls) {
    return currentLabel == NULL ? NULL : (*env)->NewStringUTF(env, currentLabel);
}

JNIEXPORT void JNICALL Java_com_galrovel_iap_GamePlayer_queueMessage(JNIEnv *env, jclass cls, jint message) {
    if (messageCount < SLOTS) {
        messages[(messageHead + messageCount++) % SLOTS] = message;
    }
}

JNIEXPORT void JNICALL Java_com_galrovel_iap_GamePlayer_queueEvent(JNIEnv *env, jclass cls, jstring name, jstring label) {
    if (eventCount < SLOTS) {
        int slot = (eventHead + eventCount++) % SLOTS;
        eventNames[slot] = copyString(env, name);
        eventLabels[slot] = copyString(env, label);
    }
}

JNIEXPORT jintArray JNICALL Java_com_galrovel_iap_GamePlayer_takeSent(JNIEnv *env, jclass cls) {
    jintArray codes = (*env)->NewIntArray(env, sentCount);
    (*env)->SetIntArrayRegion(env, codes, 0, sentCount, sent);
    sentCount = 0;
    return codes;
}
