/*
 * Five constants with no fields or methods; only their names and declaration order are defined
 * here.
 */
package MITI.sdk.profiles.impl.memory;

/**
 * The kind of data store a store model or store connection stands for.
 */
public enum StoreType
{
	RELATIONAL, LOGICAL, FILE, OLAP, REPORT
}
