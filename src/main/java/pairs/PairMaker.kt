/*
 * Provides a singleton two-argument function object that packs any two nullable values into a
 * Pair.
 */
package pairs

object PairMaker: (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(first: Any?, second: Any?) = Pair(first, second)
}
