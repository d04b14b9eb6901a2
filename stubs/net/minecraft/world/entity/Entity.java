// Stand-in for Minecraft's entity: position, view and life.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final float height;
    private final float eyeHeight;
    private Vec3 position;
    private float yRot;
    private float xRot;
    private boolean alive = true;

    public Entity(Vec3 position, float height, float eyeHeight) {
        this.position = position;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public int getId() {
        return id;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public Vec3 getEyePosition() {
        return position.add(0, eyeHeight, 0);
    }

    /**
     * Stores the angles as given, while Minecraft's setRot wraps each with % 360.
     */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Yaw 0 looks south (+Z), 90 west; pitch 90 looks down. */
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored, while Minecraft blends from the previous tick's rotation when it
        // is below 1.
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getBbHeight() {
        return height;
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public boolean isAlive() {
        return alive;
    }

    public void kill() {
        alive = false;
    }
}
