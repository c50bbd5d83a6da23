package app.upload;

/** A damped spring pulling a position towards its target. */
public class SpringPhysics {
    private final double damping;
    private final double stiffness;

    public SpringPhysics(float dampingRatio, float response) {
        this.stiffness = Math.pow(2 * Math.PI / response, 2);
        this.damping = dampingRatio * 4 * Math.PI / response;
    }

    /** The velocity after one step of dt seconds at position, pulled towards target. */
    public double computeVelocity(double velocity, float dt, double target, double position) {
        return velocity * (1 - damping * dt) + (float) (stiffness * (target - position) * dt);
    }
}
