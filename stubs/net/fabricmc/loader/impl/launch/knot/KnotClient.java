package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Stand-in for Fabric Loader's client launcher: applies the mod's mixins with the real Mixin
 * library, calls its entrypoints while the stand-in Minecraft starts, then runs client ticks.
 * Arguments: start height above the floor, pitch, held item (an Items field; none is an empty hand).
 */
public final class KnotClient {
    private static final String GAME_PACKAGES = "(net\\.minecraft|com\\.mojang|net\\.fabricmc|velnetra)\\..*";
    private static final int TICKS = 100;
    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Exception {
        start(args).forEach(System.out::println);
    }

    /**
     * Starts a game in a new game class loader; returns its clicks, a line each.
     */
    @SuppressWarnings("unchecked")
    public static List<String> start(String... args) throws Exception {
        return (List<String>) gameClass(KnotClient.class.getName())
            .getMethod("run", String[].class).invoke(null, (Object) args);
    }

    /**
     * Loads a class in a new game class loader, which passes the game's and mods' classes
     * through Mixin.
     */
    public static synchronized Class<?> gameClass(String name) throws Exception {
        if (transformer == null) {
            System.setProperty("mixin.service", Service.class.getName());
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        // A new loader on every call, unlike Fabric's single Knot loader, so each game gets fresh
        // statics such as Minecraft.instance and the key map; classes outside GAME_PACKAGES come
        // from the parent.
        return new ClassLoader(KnotClient.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (!className.matches(GAME_PACKAGES)) {
                    return super.loadClass(className, resolve);
                }
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded != null) {
                        return loaded;
                    }
                    try (InputStream in = getParent().getResourceAsStream(className.replace('.', '/') + ".class")) {
                        if (in == null) {
                            throw new ClassNotFoundException(className);
                        }
                        byte[] bytes = transformer.transformClassBytes(className, className, in.readAllBytes());
                        return defineClass(className, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(className, e);
                    }
                }
            }
        }.loadClass(name);
    }

    /**
     * Runs one game in this class's game loader and collects the clicks on attack and use.
     */
    public static List<String> run(String[] args) throws Exception {
        Minecraft client = new Minecraft(KnotClient::invokeEntrypoints);
        client.level = new ClientLevel();
        Item item = args.length > 2 ? (Item) Items.class.getField(args[2]).get(null) : Items.AIR;
        client.player = new LocalPlayer(Double.parseDouble(args[0]), Float.parseFloat(args[1]), new ItemStack(item));
        List<String> clicks = new ArrayList<>();
        for (int tick = 1; tick <= TICKS; tick++) {
            client.tick();
            for (KeyMapping key : List.of(client.options.keyAttack, client.options.keyUse)) {
                while (key.consumeClick()) {
                    clicks.add(String.format("tick %d: %s y=%.2f fallDistance=%.2f onGround=%b", tick,
                        key.getName(), client.player.getY(), client.player.fallDistance, client.player.onGround()));
                }
            }
        }
        return clicks;
    }

    /**
     * Calls the "main" then the "client" entrypoints that fabric.mod.json names.
     */
    private static void invokeEntrypoints() {
        try {
            JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject modJson() {
        InputStream in = KnotClient.class.getResourceAsStream("/fabric.mod.json");
        return new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
    }

    /**
     * Mixin's service and global properties in this launcher: classes come from the class path.
     */
    public static final class Service extends MixinServiceAbstract
            implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        @Override
        public String getName() {
            return "Knot";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) {
                transformer = factory.createTransformer();
            }
            super.offer(internal);
        }

        /**
         * Mixin starts in PREINIT; the mod's configs belong to DEFAULT, where Fabric moves it.
         */
        @Override
        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        }

        @Override
        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name);
        }

        @Override
        public IClassProvider getClassProvider() {
            return this;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return KnotClient.class.getClassLoader().getResourceAsStream(name);
        }

        @Override
        public URL[] getClassPath() {
            return new URL[0];
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return findClass(name, true);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, KnotClient.class.getClassLoader());
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        /**
         * Reads a class's bytes from the class path, the JDK's among them.
         */
        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
                throws ClassNotFoundException, IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) PROPERTIES.get(key);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            PROPERTIES.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) PROPERTIES.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = PROPERTIES.get(key);
            return value != null ? value.toString() : defaultValue;
        }

        private record Key(String name) implements IPropertyKey {
        }
    }
}
