// Stand-in for Fabric Loader, written for this project: a java agent that runs the real Mixin
// library on the ordinary class path, for the game stand-in's start command and for Surefire.
package net.fabricmc.loader.impl;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Agent {
	private static final String[] SKIP = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"org.objectweb.asm.", "com.google.", "net.fabricmc.loader.impl."};
	private static PrintStream stderr;

	public static void premain(String args, Instrumentation instrumentation) {
		// Surefire reads its fork channel from stdout: Mixin's console log goes to stderr meanwhile
		PrintStream stdout = System.out;
		stderr = System.err;
		System.setOut(stderr);
		try {
			System.setProperty("mixin.service", StandInMixinService.class.getName());
			System.setProperty("mixin.bootstrapService", StandInMixinBootstrap.class.getName());
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			for (LoadedMod mod : Loader.INSTANCE.mods())
				for (String config : mod.mixinConfigs) {
					if (ClassLoader.getSystemResource(config) == null)
						throw new IllegalStateException("Mod " + mod.getId() + ": no mixin config " + config + " on the class path");
					Mixins.addConfiguration(config);
				}
			StandInMixinService service = (StandInMixinService) MixinService.getService();
			service.enterDefaultPhase();
			IMixinTransformer transformer = service.createTransformer();
			// select and prepare every config now: config errors show at start, and so does Mixin's log
			transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), Agent.class.getName());
			instrumentation.addTransformer(new Weaver(transformer));
		} catch (Throwable t) {
			fail("Mixin could not start", t);
		} finally {
			System.setOut(stdout);
		}
	}

	/** A failure must not pass: the JVM would drop it and load the class unwoven. */
	static void fail(String what, Throwable t) {
		PrintStream raw = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
		for (PrintStream out : System.err == stderr ? new PrintStream[] {raw} : new PrintStream[] {System.err, raw}) {
			out.println("[Fabric stand-in] " + what + ", stopping the JVM:");
			t.printStackTrace(out);
			out.flush();
		}
		Runtime.getRuntime().halt(1);
	}

	private record Weaver(IMixinTransformer transformer) implements ClassFileTransformer {
		@Override
		public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
			if (loader == null || className == null || redefined != null) return null;
			String name = className.replace('/', '.');
			for (String prefix : SKIP)
				if (name.startsWith(prefix)) return null;
			try {
				byte[] woven = transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name, bytes);
				return woven == bytes ? null : woven;
			} catch (Throwable t) {
				fail("Could not transform " + name, t);
				return null;
			}
		}
	}
}
