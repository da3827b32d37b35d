package model;

/**
 * Marks an animatable point value: K is the type its keyframes hold, A the type it animates to.
 */
public interface AnimatablePoint<K, A> {
}
