package b.d.a;

/**
 * Adds no members and only binds the first type parameter of Glide's TransitionOptions to itself.
 */
public final class a<TranscodeType> extends com.bumptech.glide.TransitionOptions<
		a<TranscodeType>,
		TranscodeType> {
}
