package worker;

import job.Job;

/**
 * Runs the jobs handed to it, one at a time on the calling thread.
 */
public class JobRunner {

    /** Hands jobs back to the runner that posted it. */
    public static class Callback {
        public final JobRunner runner;

        public Callback(JobRunner runner) {
            this.runner = runner;
        }
    }

    public synchronized void onJob(Job job) {
        job.run();
    }
}
