// Stand-in for AndroidX Paging 3.0: the load states of a paged list: the first page (refresh), the
// pages before it (prepend) and the pages after it (append).
package androidx.paging

/**
 * Unlike the library, there are no source and mediator LoadStates, only these three.
 */
class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    override fun equals(other: Any?): Boolean =
        other is CombinedLoadStates && refresh == other.refresh && prepend == other.prepend && append == other.append

    override fun hashCode(): Int = (refresh.hashCode() * 31 + prepend.hashCode()) * 31 + append.hashCode()

    override fun toString(): String = "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append)"
}
