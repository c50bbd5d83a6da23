package job;

/**
 * A piece of work handed to a JobRunner.
 */
public interface Job {
    void run();
}
