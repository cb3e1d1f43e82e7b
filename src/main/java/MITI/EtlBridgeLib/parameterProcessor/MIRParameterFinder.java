/*
 * Abstract contract shared by the parameter finders: the Positions object passed in is both where
 * the search starts and, after a hit, the range of that hit, so one object can carry a caller
 * through repeated calls.
 */
package MITI.EtlBridgeLib.parameterProcessor;

/**
 * Finds parameter references in a text. The design tree processor and the ETL bridges call
 * findParameter repeatedly, substituting each reference found and searching again.
 */
public abstract class MIRParameterFinder
{
	/**
	 * Where to search and where the reference found lies. imvStartPos is the first index searched
	 * on input and the first character of the reference on output; imvEndPos is the inclusive
	 * index of its last character.
	 */
	public static class Positions
	{
		public int imvStartPos;
		/**
		 * Inclusive, so the reference's length is imvEndPos - imvStartPos + 1; for example, "$X"
		 * found at 4 gives 4 and 5.
		 */
		public int imvEndPos;

		public Positions(int startPos, int endPos)
		{
			imvStartPos = startPos;
			imvEndPos = endPos;
		}
	}

	/**
	 * Returns the first parameter reference found at or after positions.imvStartPos, with its
	 * delimiters, and moves positions onto it; returns "" and leaves positions as they are when
	 * there is none.
	 */
	public abstract String findParameter(String text, Positions positions);
}
