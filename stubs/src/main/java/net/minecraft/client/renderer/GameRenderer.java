/* Stand-in for Minecraft's GameRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.LightmapRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Renders the world: the lightmap, then each entity's render state and what it submits. */
public class GameRenderer {
	private final Minecraft minecraft;
	private final OverlayTexture overlayTexture = new OverlayTexture();
	private final LightmapRenderStateExtractor lightmap;
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
	private Identifier postEffectId;
	private final Camera mainCamera = new Camera();
	public final LightmapRenderState lightmapState = new LightmapRenderState();
	/** What the last world frame submitted. */
	public SubmitNodeStorage lastSubmissions = new SubmitNodeStorage();
	/** The block the game outlined in the last world frame, or null. */
	public BlockPos lastBlockOutline;
	/** The field of view the last world frame was drawn with. */
	public float lastFov;
	/** The post effect the world frames are processed with, or null; loaded when it is set. */
	public PostChain lastPostChain;

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
		this.lightmap = new LightmapRenderStateExtractor(minecraft);
	}

	public OverlayTexture overlayTexture() {
		return overlayTexture;
	}

	/** What mods get at the world frame's events. */
	private record Context(PoseStack matrixStack, SubmitNodeCollector commandQueue, Camera camera) implements WorldRenderContext {
	}

	public void tick() {
		lightmap.tick();
	}

	private void setPostEffect(Identifier id) {
		if (id.equals(postEffectId)) return;
		postEffectId = id;
		lastPostChain = minecraft.getShaderManager().getPostChain(id);
	}

	public void clearPostEffect() {
		postEffectId = null;
		lastPostChain = null;
	}

	public Identifier currentPostEffect() {
		return postEffectId;
	}

	/** The field of view: the player's option. */
	private float getFov(float partialTick) {
		return minecraft.options.fov().get();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void renderLevel(float partialTick) {
		lightmap.extract(lightmapState, partialTick);
		lastFov = getFov(partialTick);
		SubmitNodeStorage storage = new SubmitNodeStorage();
		PoseStack pose = new PoseStack();
		mainCamera.setup(minecraft.player);
		Context context = new Context(pose, storage, mainCamera);
		for (Entity e : minecraft.level.entitiesForRendering()) {
			EntityRenderer renderer = minecraft.getEntityRenderDispatcher().getRenderer(e);
			if (renderer == null) continue;
			EntityRenderState state = renderer.createRenderState();
			renderer.extractRenderState(e, state, partialTick);
			renderer.submit(state, pose, storage);
		}
		WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
		if (minecraft.options.getCameraType().isFirstPerson()) itemInHandRenderer.renderHandsWithItems(partialTick, pose, storage, minecraft.player);
		ScreenEffectRenderer.submit(minecraft, pose, storage);
		lastSubmissions = storage;
		lastBlockOutline = minecraft.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK
				&& WorldRenderEvents.BEFORE_BLOCK_OUTLINE.invoker().beforeBlockOutline(context, hit) ? hit.getBlockPos() : null;
	}

	/** What the player looks at, up to 4.5 blocks away: the first entity box or solid block on the line of sight. */
	public HitResult pick(LocalPlayer player, ClientLevel level) {
		Vec3 eye = player.getEyePosition(), dir = Vec3.directionFromRotation(player.getXRot(), player.getYRot());
		for (double d = 0; d <= 4.5; d += 0.05) {
			Vec3 at = eye.add(dir.scale(d));
			for (Entity e : level.entitiesForRendering()) {
				if (e != player && e.getBoundingBox().contains(at)) return new EntityHitResult(e);
			}
			BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
			if (!level.getBlockState(pos).isAir()) return new BlockHitResult(pos, false);
		}
		Vec3 end = eye.add(dir.scale(4.5));
		return new BlockHitResult(BlockPos.containing(end.x, end.y, end.z), true);
	}
}
