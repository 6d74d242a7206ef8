package com.lib.picture_editor;

/**
 * The move, scale and rotation that RectFit computes to bring one rect onto another: RectFit
 * starts from (0, 0, 1, 0) and fills in dx, dy and scale.
 */
public class TransformResult {
    public float dx;
    public float dy;
    public float scale;
    public float rotate;

    public TransformResult(float dx, float dy, float scale, float rotate) {
        this.dx = dx;
        this.dy = dy;
        this.scale = scale;
        this.rotate = rotate;
    }
}
