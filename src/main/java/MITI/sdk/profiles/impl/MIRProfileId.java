/*
 * Packs a profile id and a local id into one int, and recovers the profile part again.
 */
package MITI.sdk.profiles.impl;

/**
 * Profile-wide ids of entities (and of properties, links and groups): the profile id in the high
 * 16 bits, the local id of the entity in the profile in the low 16 bits.
 */
public class MIRProfileId
{
	public static int getId(int profileId, int localId)
	{
		// The local id is masked to 16 bits and the profile id is shifted above it. For example
		// getId(3, 5) = 0x00030005 = 196613, and getId(1, -1) = 0x0001FFFF because the mask drops
		// the sign bits. Profile bits above the sixteenth are shifted out, so the profile id must
		// fit in 16 bits.
		return (profileId << 16) | (localId & 0xFFFF);
	}

	public static int getProfileId(int id)
	{
		// The unsigned shift keeps a profile id of 0x8000 or more intact even though the packed
		// int is negative: getProfileId(getId(0x8001, 2)) = 32769.
		return id >>> 16;
	}
}
