package c.g.a.c.w

import kotlinx.coroutines.delay

/**
 * Suspends until [predicate] holds, checking it every [interval] ms for at most [timeout] ms;
 * returns whether it held.
 */
suspend fun delayPredicate(interval: Long = 50L, timeout: Long = 5000L, predicate: () -> Boolean): Boolean {
    var waited = 0L
    while (!predicate()) {
        if (waited >= timeout) return false
        delay(interval)
        waited += interval
    }
    return true
}
