/*
 * Keeps warnings in a public set. Adding a string that is already present leaves the set
 * unchanged, and nothing here clears it.
 */
package composition;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What parsing an animation collects beyond its layers: for now the warnings about parts it
 * cannot play. Each distinct warning is kept once, in the order it first came.
 */
public class AnimationComposition {
    public final Set<String> warnings = new LinkedHashSet<>();

    public void addWarning(String warning) {
        warnings.add(warning);
    }
}
