// Part of the Fabric Loader stand-in (Fabric Loader is not served by any registry here): the Java
// agent that weaves the mod's mixins into the game classes with the real sponge-mixin library.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        // Names this service outright: the services that sponge-mixin itself lists come first on the
        // class path and fail to load here (no LaunchWrapper, no ModLauncher), which stops the search.
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();

        // Registers every mixin config that the mod's fabric.mod.json lists.
        JsonObject mod = readModJson();
        if (mod.has("mixins")) {
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                // Only string entries: Fabric Loader also takes {"config", "environment"} objects,
                // which getAsString rejects.
                Mixins.addConfiguration(config.getAsString());
            }
        }

        // Without the move to DEFAULT no mixin is applied, silently; gotoPhase is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = MixinService.transformerFactory().createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Fabric Loader offers nearly every class it loads to Mixin; here only these
                // packages.
                if (className == null || className.startsWith("core/srmast3r/mixin/")
                        || !(className.startsWith("net/minecraft/") || className.startsWith("core/srmast3r/"))) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    // The JVM swallows what a ClassFileTransformer throws, so it is printed here.
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** The mod's fabric.mod.json, read from the class path. */
    static JsonObject readModJson() throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
