package MITI.bridges.Informatica.PowerCenterRepository.Import;

/**
 * The cache of imported repository objects an Environment may hold; runs never switch it on.
 */
public class XmiCacheInformatica
{
}
