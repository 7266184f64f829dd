/*
 * A stand-in for the original Windows native library FastTimer, replacing it on
 * Linux. Implements the natives of pririto.MyHPClock on the local CLOCK_MONOTONIC:
 * one tick is one nanosecond, so the frequency is 1e9 ticks per second.
 */
#include <jni.h>
#include <time.h>

static jlong mono_ns(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong)ts.tv_sec * 1000000000LL + ts.tv_nsec;
}

/* Ticks per second. */
JNIEXPORT jdouble JNICALL Java_pririto_MyHPClock_PerformanceFreq(JNIEnv *env, jobject self)
{
    return 1e9;
}

/* Current tick count (nanoseconds of CLOCK_MONOTONIC). */
JNIEXPORT jlong JNICALL Java_pririto_MyHPClock_PerformanceTime(JNIEnv *env, jobject self)
{
    return mono_ns();
}

/* Milliseconds of CLOCK_MONOTONIC (an arbitrary start point, like a
 * milliseconds-since-boot counter). */
JNIEXPORT jlong JNICALL Java_pririto_MyHPClock_getMsTime(JNIEnv *env, jobject self)
{
    return mono_ns() / 1000000LL;
}

/* On Windows these raise and restore the system timer resolution. Linux
 * clocks and sleeps already have fine resolution, so nothing is needed. */
JNIEXPORT void JNICALL Java_pririto_MyHPClock_setPeriod(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_pririto_MyHPClock_unsetPeriod(JNIEnv *env, jobject self)
{
}
