package com.o284331423.rtr.kae;

import com.intellij.mock.MockProject;
import java.util.EnumSet;
import java.util.Set;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.android.synthetic.AndroidExtensionsFeature;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * AndroidComponentRegistrar of kotlin-android-extensions without its first statement: since
 * Kotlin 1.8 that statement reports "plugin is no longer supported" as a compilation error.
 */
public final class SyntheticViewsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        Set<AndroidExtensionsFeature> features = configuration.get(AndroidConfigurationKeys.INSTANCE.getFEATURES());
        if (features == null) {
            features = EnumSet.allOf(AndroidExtensionsFeature.class);
        }
        boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
        if (features.contains(AndroidExtensionsFeature.PARCELIZE)) {
            AndroidComponentRegistrar.Companion.registerParcelExtensions(project);
        }
        if (features.contains(AndroidExtensionsFeature.VIEWS)) {
            AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, experimental, project);
        }
    }

    @Override
    public boolean getSupportsK2() {
        return false;
    }
}
