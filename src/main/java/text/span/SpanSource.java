package text.span;

import android.text.Spanned;

/**
 * Common base for builders that produce a Spanned result via build.
 */
public abstract class SpanSource {
    public abstract Spanned build();
}
