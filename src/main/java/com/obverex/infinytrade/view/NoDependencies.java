/*
 * Dependency provider that always reports an empty, immutable set.
 */
package com.obverex.infinytrade.view;

import java.util.Collections;
import java.util.Set;

public final class NoDependencies implements DependencyProvider {
    @Override
    public Set<Dependency> getDependencies() {
        return Collections.emptySet();
    }
}
