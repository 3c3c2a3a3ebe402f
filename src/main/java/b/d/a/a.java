package b.d.a;

/**
 * Adds no members and only binds the first type parameter of l_2 to itself.
 */
public final class a<TranscodeType> extends l_2<
		a<TranscodeType>,
		TranscodeType> {
}
