/*
 * Process-wide loading dialog state, kept in LoadingStore's StateFlow and changed by copy.
 */
package app.loading

data class LoadingState(
    val visible: Boolean = false,
    val title: String = "",
    val message: String = "",
    val progress: Int = 0,
    val max: Int = 0,
    val indeterminate: Boolean = false,
)

object LoadingStore {
    @JvmField
    val state = kotlinx.coroutines.flow.MutableStateFlow(LoadingState())
}
