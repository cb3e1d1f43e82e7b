/*
 * Chains iterators of ProfileLink into one stream, taking them from the front of a LinkedList in
 * order. hasNext does all the work: it takes the next queued iterator when none is current, calls
 * loadNextIterator before asking it for links, and when the iterator runs dry clears it and calls
 * iteratorComplete, looping until a link is ready or the queue is empty. Subclasses steer the walk
 * by overriding those two hooks and editing the protected queue from inside them. A MIRException
 * from a hook is logged and rethrown as NoSuchElementException, so hasNext itself can throw.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.profiles.ProfileLink;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Runs a queue of iterators one after the other. Subclasses get a call when an iterator is taken
 * from the queue (before it is asked for links) and when it has no more links; they may change the
 * queue in both.
 */
public class QueuedIterators implements Iterator<ProfileLink>
{
	/**
	 * Protected so subclasses can add at either end from inside the hooks; addIterator only
	 * appends.
	 */
	protected LinkedList<Iterator<ProfileLink>> iterators = new LinkedList<Iterator<ProfileLink>>();
	/**
	 * Null between iterators; hasNext sets it, and next reads from it only after hasNext has
	 * returned true.
	 */
	private Iterator<ProfileLink> current = null;

	public void addIterator(Iterator<ProfileLink> iterator)
	{
		iterators.add(iterator);
	}

	/**
	 * Called when the iterator is taken from the queue.
	 */
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException
	{
	}

	/**
	 * Called when the iterator has no more links.
	 */
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException
	{
	}

	@Override
	public boolean hasNext()
	{
		try
		{
			while (true)
			{
				if (current == null)
				{
					if (iterators.isEmpty())
						return false;
					current = iterators.removeFirst();
					loadNextIterator(current);
				}
				if (current.hasNext())
					return true;
				Iterator<ProfileLink> done = current;
				// current is cleared before iteratorComplete runs, so an iterator that the hook
				// queues is picked up on the next loop. A hook that throws still leaves the
				// exhausted iterator dropped.
				current = null;
				iteratorComplete(done);
			}
		}
		catch (MIRException e)
		{
			MIRSDK.EXCEPTION.log(e, e.getMessage());
			throw new NoSuchElementException(e.getMessage());
		}
	}

	@Override
	public ProfileLink next()
	{
		// This hasNext call moves past exhausted iterators, so next works without an earlier
		// hasNext call and throws only when the whole queue is spent.
		if (!hasNext())
			throw new NoSuchElementException();
		return current.next();
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
