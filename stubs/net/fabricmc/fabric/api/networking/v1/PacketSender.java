// Stand-in for Fabric API's PacketSender, which the mod only passes along.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
