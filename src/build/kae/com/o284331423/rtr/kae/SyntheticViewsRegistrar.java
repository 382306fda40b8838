package com.o284331423.rtr.kae;

import com.intellij.mock.MockProject;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * The synthetic views of kotlin-android-extensions' AndroidComponentRegistrar, without its first
 * statement: since Kotlin 1.8 that statement reports "plugin is no longer supported" as a
 * compilation error.
 */
public final class SyntheticViewsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
        AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, experimental, project);
    }

    @Override
    public boolean getSupportsK2() {
        return false;
    }
}
