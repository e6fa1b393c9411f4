// Stand-in for the dedicated server's start and console: loads the mod, then takes typed or piped lines (see README).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /** Every line printed, in order. */
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<>());
    public static MinecraftServer server;

    /**
     * Main MOD_CLASS, in the server's folder. As a server does, a console thread reads the lines and
     * this, the server thread, runs each as it comes and the tasks handed to it in between.
     */
    public static void main(String[] args) throws Exception {
        start(args[0]);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for(String line = in.readLine(); line != null; line = in.readLine()) lines.add(line);
            } catch (IOException e) {
                print("[Server] " + e);
            }
            // At the end of input this server stops, whereas Minecraft's console thread just ends
            // and the server runs on.
            lines.add("stop");
        });
        console.setDaemon(true);
        console.start();
        String line;
        do {
            while((line = lines.poll()) == null) server.runTasks(50);
        } while(run(line));
        stop();
    }

    /** Constructs the mod, as Forge does for @Mod, and sets it up; then starts the server. */
    public static void start(String modClass) throws ReflectiveOperationException {
        // Forge finds and constructs @Mod classes by scanning mod jars; here only the one class
        // named by the first argument is built.
        Class.forName(modClass).getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        startServer();
    }

    public static void startServer() {
        server = new MinecraftServer();
        new File(server.m_129910_().m_5462_(), "playerdata").mkdirs();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    public static void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }

    public static synchronized void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    /** Runs one console line; false for "stop". What goes wrong is printed, and the server goes on. */
    public static boolean run(String line) {
        String[] words = line.stripLeading().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
            if(words[0].equals("stop")) return false;
            if(words[0].equals("wait")) server.runTasks((long) (Double.parseDouble(rest.strip()) * 1000));
            else if(words[0].startsWith("/")) server.m_129892_().m_230957_(server.m_129893_(), line.strip());
            else if(words[0].equals("join")) join(rest.strip());
            else if(words[0].equals("op")) op(rest.strip());
            else if(!words[0].isEmpty()) act(words[0], rest);
        } catch (Exception e) {
            print("[Server] " + e);
        }
        return true;
    }

    /** Offline mode: the UUID comes from the name, so a player's data is theirs again next run. */
    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static void join(String name) {
        ServerPlayer player = new ServerPlayer(new GameProfile(uuid(name), name));
        server.players.put(name.toLowerCase(Locale.ROOT), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** As the console's /op does, for this run. */
    private static void op(String name) {
        server.ops.add(uuid(name));
        print("[Server] Made " + name + " a server operator");
    }

    private static void act(String name, String rest) throws Exception {
        ServerPlayer player = server.players.get(name.toLowerCase(Locale.ROOT));
        if(player == null) {
            print("[Server] No player named " + name + " is online");
            return;
        }
        CommandSourceStack source = new CommandSourceStack(server, player);
        if(rest.startsWith("/")) {
            server.m_129892_().m_230957_(source, rest.strip());
            return;
        }
        String[] words = rest.split(" ", 2);
        String args = words.length > 1 ? words[1] : "";
        String[] parts = args.strip().split(" +");
        switch(words[0]) {
            case "tab" -> player.tell("suggestions: " + String.join(", ",
                    server.m_129892_().getDispatcher().suggest(args.startsWith("/") ? args.substring(1) : args, source)));
            case "hold" -> player.mainHand = new ItemStack(ForgeRegistries.ITEMS.getValue(id(parts[0])));
            case "break", "place" -> {
                Set<TagKey<Block>> tags = new HashSet<>();
                for(String tag : Arrays.copyOfRange(parts, 1, parts.length)) tags.add(TagKey.m_203882_(Registry.f_122901_, id(tag.replaceFirst("^#", ""))));
                BlockState state = new BlockState(ForgeRegistries.BLOCKS.getValue(id(parts[0])), tags);
                MinecraftForge.EVENT_BUS.post(words[0].equals("break") ? new BlockEvent.BreakEvent(state, player) : new BlockEvent.EntityPlaceEvent(state, player));
            }
            case "interact", "kill" -> {
                LivingEntity entity = new LivingEntity(ForgeRegistries.ENTITY_TYPES.getValue(id(parts[0])), UUID.randomUUID());
                entity.m_19880_().addAll(Arrays.asList(parts).subList(1, parts.length));
                MinecraftForge.EVENT_BUS.post(words[0].equals("kill")
                        ? new LivingDeathEvent(entity, new EntityDamageSource(player))
                        : new PlayerInteractEvent.EntityInteract(player, entity));
            }
            case "click" -> player.click(Integer.parseInt(parts[0]));
            case "close" -> player.m_6915_();
            default -> print("[Server] Unknown line: " + name + " " + rest);
        }
    }

    private static ResourceLocation id(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if(location == null) throw new IllegalArgumentException("Not a valid id: " + id);
        return location;
    }
}
