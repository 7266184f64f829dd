/*
 * A stand-in for the original Windows native library TimeService, replacing it
 * on Linux. Implements the natives of DrareTix.draretixJNI. The original asked
 * a clock-synchronisation service for the time; here the local clock is the
 * reference, so the clock is always in sync with offset 0, and the time value
 * and string come straight from CLOCK_REALTIME.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>
#include <time.h>

/* The timestamp whose address ckTimeAsValue hands to Java. Java only wraps the
 * address (it neither reads nor frees it), so it lives in static storage: the
 * pointer stays valid for the life of the process, and each call overwrites
 * the value (not safe if several threads call at once). */
typedef struct {
    int64_t sec;   /* seconds since 1970-01-01 00:00:00 UTC */
    int64_t nsec;  /* nanoseconds, 0..999999999 */
} timestamp_t;

static timestamp_t last_stamp;

JNIEXPORT void JNICALL Java_DrareTix_draretixJNI_ckInitialize(JNIEnv *env, jclass cls)
{
    /* No service to connect to. */
}

JNIEXPORT jlong JNICALL Java_DrareTix_draretixJNI_ckTimeAsValue(JNIEnv *env, jclass cls)
{
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    last_stamp.sec = ts.tv_sec;
    last_stamp.nsec = ts.tv_nsec;
    return (jlong)(intptr_t)&last_stamp;
}

/* Local time as "YYYY-MM-DD hh:mm:ss.mmm". */
JNIEXPORT jstring JNICALL Java_DrareTix_draretixJNI_ckTimeAsString(JNIEnv *env, jclass cls)
{
    struct timespec ts;
    struct tm tm;
    char date[32], buf[48];
    clock_gettime(CLOCK_REALTIME, &ts);
    localtime_r(&ts.tv_sec, &tm);
    strftime(date, sizeof date, "%Y-%m-%d %H:%M:%S", &tm);
    snprintf(buf, sizeof buf, "%s.%03ld", date, ts.tv_nsec / 1000000L);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jboolean JNICALL Java_DrareTix_draretixJNI_ckInSync(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

/* Offset from the reference clock; the local clock is the reference. */
JNIEXPORT jint JNICALL Java_DrareTix_draretixJNI_ckOffset(JNIEnv *env, jclass cls)
{
    return 0;
}
