package coroutines

import kotlinx.coroutines.MainCoroutineDispatcher

/** A dispatcher that runs its blocks on the main thread. */
abstract class MainDispatcher : MainCoroutineDispatcher()
