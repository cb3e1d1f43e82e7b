/*
 * Holds two values in final fields and compares pairs part by part, with two nulls counted as
 * equal; the hash combines both part hashes by XOR, so equal pairs always hash alike.
 */
package MITI.util;

/** 
 * Pairs two objects for generic or utilization purposes.
 *
 * @param <C1> class of the first object
 * @param <C2> class of the second object
 */
public class Pair<C1,C2>
{
	public final C1 obj1;
	public final C2 obj2;
	
	public Pair(C1 obj1, C2 obj2) {
		this.obj1 = obj1;
		this.obj2 = obj2;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object other) {
		if (other instanceof Pair) {
			// The cast is unchecked, so a Pair with other type arguments can still be equal when
			// its parts' equals calls agree.
			Pair<C1, C2> o = (Pair<C1, C2>)other;
    		if (this.obj1 == null) {
        		if (o.obj1 == null) {
        			;
        		} else {
        			return false;
        		}
    		} else if (o.obj1 == null) {
    			return false;
    		} else if (!(this.obj1.equals(o.obj1))) {
    			return false;
    		}
    		if (this.obj2 == null) {
        		if (o.obj2 == null) {
        			;
        		} else {
        			return false;
        		}
    		} else if (o.obj2 == null) {
    			return false;
    		} else if (!(this.obj2.equals(o.obj2))) {
    			return false;
    		}
    		return true;
		} else {
			return false;
		}		
	}

	@Override
	public int hashCode()
	{
		// A null part adds zero. Example: hashes 5 and 3 give 5 ^ 3 = 6, and swapping the parts
		// gives the same value.
		int hc = 0;
		if (obj1 != null)
			hc  = obj1.hashCode();
		if (obj2 != null)
			hc ^= obj2.hashCode();
		return hc;
	}
	
}
