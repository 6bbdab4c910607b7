package pl.solsanex.faxarythmod.combat;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class SpearArmPose {
    private SpearArmPose() {}

    /** Position of the held spear from the equip progress, the jab extension and the charge extension. */
    public static Vector3f itemPosition(boolean right, float equip, float jab, float charge) {
        return new Vector3f(
                (right ? 1 : -1) * (0.56F - 0.050F * charge),
                -0.520F - 0.600F * equip + 0.160F * charge,
                -0.720F - 0.280F * charge - 0.080F * jab * (1F - charge));
    }

    /**
     * Builds the arm transform stretching from the shoulder to the grip.
     */
    public static Matrix4f firstPerson(Vector3f grip, boolean right, boolean slim, float equip) {
        int side = right ? 1 : -1;
        Vector3f shoulder = new Vector3f(side * 0.56F, -0.920F - 0.600F * equip, -0.250F);
        Vector3f aim = new Vector3f(grip).sub(shoulder);
        float length = aim.length();
        Quaternionf rotation = new Quaternionf().rotationTo(new Vector3f(0, 1, 0), aim.normalize());
        return new Matrix4f()
                .translate(shoulder)
                .rotate(rotation)
                .scale(1F, length / 0.5625F, 1F)
                .translate((slim ? 5.5F : 6.0F) * side / 16F, -(slim ? 2.5F : 2.0F) / 16F, 0);
    }
}
