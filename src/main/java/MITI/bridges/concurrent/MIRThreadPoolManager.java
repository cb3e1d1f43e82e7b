/*
 * Creates its thread pool lazily on the first invokeAll and reuses it for every later batch.
 */
package MITI.bridges.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A pool of worker threads for a bridge's concurrent tasks.
 */
public class MIRThreadPoolManager
{
	private int workerThreads;
	private ExecutorService executor;

	public MIRThreadPoolManager(int workerThreads) {
		// A count of 0 or less is raised to 1.
		this.workerThreads = Math.max(1, workerThreads);
	}

	/**
	 * The number of worker threads an option asks for: a positive number, else (empty, not a
	 * number, 0 or less) one per processor, less one when the caller keeps a thread of its own.
	 */
	public static int computeWorkerThreadsCount(String value, boolean keepOneProcessor) {
		if (value != null) {
			try {
				// The value is trimmed first, so " 4 " gives 4, while "0", "-2" or "abc" fall back
				// to the processor count.
				int count = Integer.parseInt(value.trim());
				if (count > 0) {
					return count;
				}
			}
			catch (NumberFormatException e) {
				// use the processors
			}
		}
		int processors = Runtime.getRuntime().availableProcessors();
		// With 8 processors and one kept, the result is 7; with a single processor it stays 1.
		return keepOneProcessor ? Math.max(1, processors - 1) : processors;
	}

	/** Runs the tasks on the pool and waits for all of them. */
	public synchronized <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
		// Because the method is synchronized, concurrent first calls still create only one pool.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(workerThreads, runnable -> {
				Thread thread = new Thread(runnable);
				// Daemon threads do not keep the JVM running once the other threads end.
				thread.setDaemon(true);
				return thread;
			});
		}
		// The call blocks until every task has finished, and it returns the futures in the order
		// the collection's iterator gives the tasks.
		return executor.invokeAll(tasks);
	}
}
