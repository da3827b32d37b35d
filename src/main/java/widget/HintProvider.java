/*
 * Implemented by container views, as the helper test's FrameLayout subclass does.
 */
package widget;

/**
 * A view that supplies the hint text for input fields inside it.
 */
public interface HintProvider {
    CharSequence getHint();
}
