// Stand-in for Forge 47, not the real loader: only what the mod calls, kept plain.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> protocolVersion,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        String version = protocolVersion.get();
        // Both predicates test the local version; Forge tests them against the peer's version at
        // handshake.
        if (!clientAccepts.test(version) || !serverAccepts.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + version);
        }
        System.out.println("[network] channel " + name + " version " + version);
        return new SimpleChannel(name);
    }
}
