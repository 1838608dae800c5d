package dev.misha.pickupcontrol.mixin;

import dev.misha.pickupcontrol.PickupControl;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The pickup hook: an item entity touching a server player stays on the ground when the player's
 * filter refuses its stack.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {
	@Shadow
	public abstract class_1799 method_6983();

	@Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
	private void pickup_control$filterPickup(class_1657 player, CallbackInfo ci) {
		if (player instanceof class_3222 serverPlayer && !PickupControl.canPickup(serverPlayer, method_6983())) ci.cancel();
	}
}
