/*
 * Iterates over the keys of an EventParams bundle by delegating to its key set's iterator, and
 * refuses removal so callers cannot change the bundle through it.
 */
package app.measurement.bundle;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator
{
  public final Iterator keyIterator;

  public BundleKeyIterator(EventParams params)
  {
    this.keyIterator = params.bundle.keySet().iterator();
  }

  @Override
  public final boolean hasNext()
  {
    return this.keyIterator.hasNext();
  }

  @Override
  public final Object next()
  {
    return this.keyIterator.next();
  }

  @Override
  public final void remove()
  {
    throw new UnsupportedOperationException("Remove not supported");
  }
}
