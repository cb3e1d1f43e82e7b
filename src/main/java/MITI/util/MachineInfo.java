package MITI.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MachineInfo {

	/*
	 * MAC address prefixes of virtual machine vendors.
	 */
	private static final HashMap<String, String> vmMacs = new HashMap<String, String>();
	static {
		// Keys are the first three octets in lowercase colon form, which is the form built below
		// with "%02x".
		vmMacs.put("00:50:56", "VMware");
		vmMacs.put("00:0c:29", "VMware");
		vmMacs.put("00:05:69", "VMware");
		vmMacs.put("00:03:ff", "Microsoft");
		vmMacs.put("00:1c:42", "Parallells");
		vmMacs.put("00:0f:4b", "VirtIron");
		vmMacs.put("00:16:3e", "Xen");
		vmMacs.put("08:00:27", "VirtualBox");
	}

	/**
	 * Stays null until a lookup finds an acceptable id, so a failed lookup is tried again on the
	 * next call.
	 */
	private static String hostId = null;

	private static final String PROCESSOR_IDENTIFIER = "PROCESSOR_IDENTIFIER";
	private static final String USER_LANGUAGE = "user.language";
	private static final String FILE_ENCODING = "file.encoding";
	private static final String JAVA_VENDOR = "java.vendor";
	private static final String JAVA_VERSION = "java.version";
	private static final String JAVA_RUNTIME_VERSION = "java.runtime.version";
	private static final String JAVA_HOME = "java.home";

	/** The OS name */
	private static String OS = (System.getProperty("os.name")).toLowerCase(Locale.ENGLISH);

	/** whether this OS is Windows or not */
	private static boolean isWindows = getOperatingSystemType() == OSType.Windows;

	/**
	 * Represents a type of operating system.
	 */
	public enum OSType {
		Windows, MacOS, Linux, Solaris, Other
	};

	/**
	 * Gets mac address for local machine.
	 */
	public static String getMacAddress() {
		String mac = null;
		// Picks the lowest address in sort order, from interfaces that are up only. Returns null
		// when none is found.
		List<String> macs = getMacAddresses(false, true);
		if (!macs.isEmpty()) {
			mac = macs.get(0);
		}
		return mac;
	}
	
	/**
	 * Gets mac adresses for local machine.
	 * 
	 * @return list of all machine macs
	 */
	public static List<String> getMacAddresses(boolean force, boolean up) {
		// Sorted sets drop duplicates and keep the order stable, so the first element is the same
		// on every call.
		TreeSet<String> lanMacs = new TreeSet<String>();
		TreeSet<String> vmMacsSet = new TreeSet<String>();
		// get network interfaces
		Enumeration<NetworkInterface> interfaceEnum;
		try {
			interfaceEnum = NetworkInterface.getNetworkInterfaces();
			while (interfaceEnum.hasMoreElements()) {
				NetworkInterface nif = interfaceEnum.nextElement();
				// skip loopback, point-to-point, virtual and, if requested, down interfaces
				if (nif.isLoopback() || nif.isPointToPoint() || nif.isVirtual() || up && !nif.isUp()) {
					continue;
				}
				// get mac address if possible
				byte[] mac = nif.getHardwareAddress();
				// Only 6-byte addresses are taken. Interfaces without an address, or with one of
				// another length, are skipped.
				if (mac != null && mac.length == 6) {
					// format mac
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < mac.length; i++) {
						if (i != 0) {
							builder.append(":");
						}
						builder.append(String.format("%02x", mac[i]));
					}
					String upperMac = builder.toString();
					String vendor = vmMacs.get(upperMac.substring(0, 8));
					if (vendor == null) {
						lanMacs.add(upperMac);
					} else {
						// Addresses from known virtual machine prefixes carry the vendor name, as
						// in "08:00:27:aa:bb:cc(name?)".
						vmMacsSet.add(upperMac + '(' + vendor + "?)");
					}
				}
			}
		} catch (SocketException e) {
		}

		List<String> macs = new ArrayList<String>();
		// Physical addresses take precedence. Virtual machine ones are returned only when no other
		// exists, and force limits them to the lowest one.
		if (!lanMacs.isEmpty()) {
			macs.addAll(lanMacs);
		} else if (!vmMacsSet.isEmpty()) {
			if (!force) {
				macs.addAll(vmMacsSet);
			} else {
				macs.add(vmMacsSet.first());
			}
		}
		return macs;
	}

	/**
	 * Returns the host id.
	 * 
	 * @return host id
	 */
	public static String getHostId() {
		if (hostId == null) {
			try {
				Process hostIdProcess = null;
				Pattern pat = null;
				if (isWindows()) {
					// Windows
					hostIdProcess = Exec.exec(new String[] { "cmd", "/c", "vol", "%SystemDrive%" }, null, null);
					// Matches a volume serial such as "1A2B-3C4D", which is stored below as
					// "1a2b3c4d".
					pat = Pattern.compile("[0-9A-F]+-[0-9A-F]+", Pattern.CASE_INSENSITIVE);
				} else {
					// Anything else
					hostIdProcess = Exec.exec(new String[] { "hostid" }, null, null);
					pat = Pattern.compile("[0-9a-f]+", Pattern.CASE_INSENSITIVE);
				}
				ArrayList<String> ids = new ArrayList<>();

				BufferedReader in = new BufferedReader(new InputStreamReader(hostIdProcess.getInputStream()));
				String line = null;
				while ((line = in.readLine()) != null) {
					Matcher m = pat.matcher(line);
					if (m.find()) {
						String hostIdOut = m.group().toLowerCase().replace("-", "");
						ids.add(hostIdOut);
					}
				}

				// Wait for all
				while (true) {
					try {
						hostIdProcess.waitFor();
						break;
					} catch (InterruptedException e) {
					}
				}

				// Check ids
				if (ids.size() == 1) {
					hostId = ids.get(0);
				} else if (ids.size() == 2 && isWindows()) {
					// Second id for Windows
					hostId = ids.get(1);
				}
			} catch (IOException e) {
			}
		}

		return hostId;
	}

	/**
	 * Returns current host name or null if cannot be defined.
	 * 
	 * @return host name
	 */
	public static String getHostName() {
		String hostname = null;
		try {
			hostname = InetAddress.getLocalHost().getHostName().toLowerCase();
		} catch (UnknownHostException e) {
		}
		return hostname;
	}

	/**
	 * Returns hardware details. Uses system info object.
	 * 
	 * @return hardware details
	 */
	public static String getHardware() {
		OperatingSystemMXBean sysInfo = ManagementFactory.getOperatingSystemMXBean();
		return getHardwareProcessorId() + ", " + sysInfo.getAvailableProcessors() + " CPU(s)/Core(s), "
				+ getHardwareMemory() + " MB RAM accessible";
	}

	/**
	 * Returns hardware memory. Uses system info object.
	 * 
	 * @return hardware memory
	 */
	public static String getHardwareMemory() {
		OperatingSystemMXBean sysInfo = ManagementFactory.getOperatingSystemMXBean();
		String memstr = "unknown";
		try {
			// This cast needs a JVM that offers the com.sun management interface. Otherwise
			// "unknown" is returned.
			long num = ((com.sun.management.OperatingSystemMXBean) sysInfo).getTotalPhysicalMemorySize();
			if (num != Long.MAX_VALUE) {
				// Bytes to MB: 17179869184 becomes 16384.
				memstr = String.valueOf(num / 1024L / 1024L);
			}
		} catch (java.lang.NoClassDefFoundError err) {
		} catch (java.lang.ClassCastException err) {
		}
		return memstr;
	}

	public static String getHardwareProcessorId() {
		return System.getenv(PROCESSOR_IDENTIFIER);
	}

	/**
	 * Returns software details. Uses system info object.
	 * 
	 * @return software details
	 */
	public static String getSoftware() {
		OperatingSystemMXBean sysInfo = ManagementFactory.getOperatingSystemMXBean();
		Locale locale = new Locale(System.getProperty(USER_LANGUAGE));
		return sysInfo.getName() + ' ' + sysInfo.getVersion() + ' ' + sysInfo.getArch() + ", "
				+ locale.getDisplayLanguage();
	}

	/**
	 * Returns OS encoding.
	 * 
	 * @return OS encoding
	 */
	public static String getEncoding() {
		String encStr = System.getProperty(FILE_ENCODING);
		Charset charset = Charset.forName(encStr);
		if (charset != null) {
			encStr = charset.displayName();
		}
		return encStr;
	}

	/**
	 * Returns Java version.
	 * 
	 * @return Java version
	 */
	public static String getJavaVersion() {
		String version = System.getProperty(JAVA_RUNTIME_VERSION);
		if (version == null || version.isEmpty()) {
			// fall back to java.version
			version = System.getProperty(JAVA_VERSION);
		}
		return "Java " + System.getProperty(JAVA_VENDOR) + " version " + version;
	}

	/**
	 * Returns java runtime memory.
	 * 
	 * @return java runtime memory
	 */
	public static String getJavaMemory() {
		String memstr = "unlimited";
		long num = Runtime.getRuntime().maxMemory();
		if (num != Long.MAX_VALUE) {
			memstr = String.valueOf(num / 1024L / 1024L);
		}
		return memstr + " MB RAM";
	}

	/**
	 * Returns java home.
	 * 
	 * @return java home
	 */
	public static String getJavaHome() {
		return System.getProperty(JAVA_HOME);
	}

	/**
	 * Returns important java options inclusive heap setting.
	 * 
	 * @return java options
	 */
	public static String getJavaOptions() {
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		List<String> options = runtime.getInputArguments();
		String result = "";
		for (String option : options) {
			// Every argument after the first -Dmimb. option is dropped, even ones that do not
			// start with it.
			if (option.startsWith("-Dmimb.")) {
				// stop at the first mimb option
				break;
			}
			if (!result.isEmpty()) {
				result += ", ";
			}
			result += option;
		}
		return result;
	}

	/**
	 * Returns java information.
	 * 
	 * @return java information
	 */
	public static String getJavaInfo() {
		String javainfo = "";
		javainfo += getJavaVersion();
		javainfo += " using " + getJavaMemory();
		return javainfo;
	}

	/**
	 * The Java Process ID
	 * 
	 * @return java process id
	 */
	public static long getJavaProcessId() {
		long processId = 0;

		// Expects the "pid@host" form. The result is 0 when there is no '@' or the part before it
		// is not a number.
		String name = ManagementFactory.getRuntimeMXBean().getName();
		// get beginning of string before '@' symbol
		int index = name.indexOf('@');
		if (index != -1) {
			// the first one is the process ID (PID)
			String pid = name.substring(0, index);
			try {
				processId = Long.decode(pid);
			} catch (NumberFormatException e) {
			}
		}

		return processId;
	}

	/**
	 * Get the normalized operation system type.
	 * 
	 * @return the operating system type
	 */
	public static OSType getOperatingSystemType() {
		OSType osType;
		// better to check for Mac first due to Mac's "darwin"
		if (OS.indexOf("mac") >= 0 || OS.indexOf("darwin") >= 0) {
			osType = OSType.MacOS;
		} else if (OS.indexOf("win") >= 0) {
			osType = OSType.Windows;
		} else if (OS.indexOf("nux") >= 0) {
			osType = OSType.Linux;
		} else if (OS.indexOf("solaris") >= 0 || OS.indexOf("sunos") >= 0) {
			osType = OSType.Solaris;
		} else {
			osType = OSType.Other;
		}

		return osType;
	}

	public static String getOperatingSystemName() {
		return OS;
	}

	/**
	 * Whether this OS is Windows or not
	 * 
	 * @return {@code true} for Windows and {@code false} for all others
	 */
	public static boolean isWindows() {
		return isWindows;
	}
}
