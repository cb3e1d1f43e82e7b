package MITI.bridges.oracle.odi.Import;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Separate thread that run periodically to support import progress 
 */
public class ProgressNotifier {
	private int id;
	private int secondsWait;
	private IProgressNotifier subscriber = null;
	private ScheduledExecutorService exec = null;
	
	public ProgressNotifier(int idCategory, int secondsWait) {
		this.id = idCategory;
		this.secondsWait = secondsWait;
	}

	@Override
	protected void finalize() {
		if (exec != null && !exec.isShutdown())
			exec.shutdown();
	}
	
	private void updateSubscriber() {
		if (this.subscriber != null)
			this.subscriber.updateLog(this.id);
	}

	/**
	 * Start ProgressNotifier thread
	 */
	public void start()
	{
		// A second start is rejected only while running. After stop, exec is null again, so start
		// may be called once more.
		if (exec != null) {
			throw new IllegalStateException("The ProgressNotifier already started");
		}
		// The first update runs at once, then every secondsWait seconds. secondsWait must be above
		// zero or scheduling throws IllegalArgumentException.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				updateSubscriber();
			}
		};
		exec = Executors.newSingleThreadScheduledExecutor();
		exec.scheduleAtFixedRate(task, 0, this.secondsWait, TimeUnit.SECONDS);
	}

	/**
	 * Add subscriber to ProgressNotifier 
	 */
	public void setNotificationContext(IProgressNotifier subscriber) {
		// May be called before or after start. Ticks with no subscriber do nothing.
		this.subscriber = subscriber;
	}

	/**
	 * Stop ProgressNotifier, remove it's subscriber and stop ProgressNotifier thread
	 */
	public void stop()
	{
		// A final update is sent before the subscriber is cleared, so the last progress state is
		// always logged.
		if (subscriber != null)
			subscriber.updateLog(id);
		subscriber = null;

		if (exec != null) {
			exec.shutdown();
			exec = null;
		}
	}

	/**
	 * Interface for support ProgressNotifier subscribers 
	 */
	interface IProgressNotifier {
		/**
		 * Actualize log entry for specified id category
		 * @param id log category
		 */
		void updateLog(int id);
	}
}
