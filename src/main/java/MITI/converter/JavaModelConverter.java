/*
 * Runs a model converter whose class is named in a run XML file given on the command line. The
 * command line is parsed first, then the root element of the run XML supplies the converter class
 * name, the working directory and the lowest supported Java version. After the running JVM is
 * checked against that version, the class is loaded by name, the build versions of three
 * components are logged, and the instance's run method gets the directory and the shared logger.
 * All messages go through the logger, whose handlers are swapped for one writing XML to stderr,
 * and every path ends in System.exit.
 */
package MITI.converter;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRObject;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.VersionNumber;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.MandatoryOption;
import MITI.util.cmd.TypedOption;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Command line entry point that loads a model converter class named in a run XML file and runs it.
 *
 */
public abstract class JavaModelConverter
{
   /**
    * String to output to describe the command line arguments
    * that can be passed into the converter.
    */
   private static void printUsage()
   {
      System.out.println(MBCM.TITLE1.toString());
      System.out.println(MBCM.TITLE2.toString());
      // Options print in array order, so help comes before the run XML option.
      for (int x = 0; x < options.length; x++)
      {
         System.out.println(options[x].getDisplayKeys() + " " + options[x].getDescription());
      }
   }

   /**
    * Logs the JVM details and exits if the running Java is older than required.
    *
    * @param miniJavaVersion lowest supported version of Java.
    */
   private static void printJavaInfo(VersionNumber miniJavaVersion)
   {
      MBCM.MSG_STARTING_JVM.log(MachineInfo.getJavaVersion(), MachineInfo.getJavaHome(), MachineInfo.getJavaMemory(), MachineInfo.getJavaOptions());

      // The version of the JVM actually running comes from the standard system property and is
      // compared with the required one.
      VersionNumber installedJava = VersionNumber.parse(System.getProperty("java.version"));
      if (installedJava.compareTo(miniJavaVersion) < 0)
      {
         MBCM.MINIMUM_JAVA_VERSION_ERROR.log(installedJava.toString(), miniJavaVersion.toString());
         System.exit(1);
      }
   }
   
   private static void printVersionInfo(Class<?>[] classes)
   {
      // Keyed by version text so that jars sharing a version are logged on one line, in sorted key
      // order; an empty key collects jars with no version string.
      TreeMap<String, String> verMap = new TreeMap<String, String>();
      for (Class<?> clazz : classes)
      {
         VersionInfo verInfo = VersionInfo.loadMitiJar(clazz);
         if (verInfo != null && verInfo.getComponent() != null)
         {
            // get jar name
            String jar = verInfo.getComponent() + ".jar";

            // get version and date
            String ver = "";
            if (verInfo.getVersionString() != null)
            {
               ver = verInfo.getVersionString();
               if (verInfo.getDate() != null)
                  ver += " - " + verInfo.getDate().substring(0, verInfo.getDate().length() - 9);
            }
            
            // save jar info in the map
            String jars = verMap.get(ver);
            if (jars == null)
               jars = jar;
            else
               jars = jars + ", " + jar;
            verMap.put(ver, jars);
         }
      }

      for (String key : verMap.keySet())
      {
         String jars = verMap.get(key);
         // An empty key stands for components that had no version string, which get their own
         // message.
         if (key.isEmpty())
            BLIB.MITI_COMPONENT_EMPTY_BUILD_VERSION.log(jars);
         else
            BLIB.MITI_COMPONENT_BUILD_VERSION.log(key, jars);
      }
   }

   public static void main(String[] args)
   {
      // setup XML compatible handle that will write to stderr, for error management
      XmlLogEventHandler handler = new XmlLogEventHandler(System.err);
      // Existing handlers are removed first so that every message goes only to the XML handler on
      // stderr.
      MIRLogger.getLogger().removeAllHandlers();
      MIRLogger.getLogger().addHandler(handler);

      File runPathName = null;
      // This default applies only when the command line fails to parse, since the run XML has not
      // been read yet.
      VersionNumber miniJavaVersion = VersionNumber.parse("1.5");

      try
      {
         CommandLineParser.process(args, 0, options);
      }
      catch (IllegalArgumentException problem)
      {
         System.err.println(problem.getMessage());
         printJavaInfo(miniJavaVersion);
         printUsage();
         System.exit(1);
      }

      // only print usage and return if help option was 
      // specified -- ignore any other command line arguments.
      if (helpOption.isSet())
      {
         printUsage();
         System.exit(0);
      }

      String parameterClass = null;
      try
      {
         // do not resolve external entities of the run XML
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setExpandEntityReferences(false);
         DocumentBuilder builder = factory.newDocumentBuilder();
         // The mandatory option guarantees a file value once parsing succeeded; the document
         // element holds all settings as attributes.
         Element root = builder.parse(mimbXmlOption.getFileValue()).getDocumentElement();

         // DOM getAttribute returns an empty string for an absent attribute, which is why the
         // check below tests for empty as well as null.
         parameterClass = root.getAttribute("converter");
         // A slash-separated name such as a/b/C becomes a.b.C, the form Class.forName expects.
         parameterClass = parameterClass.replace("/", ".");

         runPathName = new File(root.getAttribute("dir"));

         String version = root.getAttribute("javaVersion");
         miniJavaVersion = VersionNumber.parse(version);
      }
      catch (ParserConfigurationException e)
      {
         // Parse and I/O failures escape main unchecked instead of being logged through the
         // handler.
         throw new IllegalArgumentException(e);
      }
      catch (SAXException e)
      {
         throw new IllegalArgumentException(e);
      }
      catch (IOException e)
      {
         throw new IllegalArgumentException(e);
      }

      // A missing converter attribute exits with -1, unlike the other failures, which exit with 1.
      if (parameterClass == null || parameterClass.isEmpty())
      {
         MBCM.ERR_MISSING_REQUIRED_PARAMETER.log("converterClass");
         System.exit(-1);
      }
      // The check runs after the XML read, so the run file's javaVersion rather than the default
      // decides.
      printJavaInfo(miniJavaVersion);

      Class<?> modelConverterClass = null;
      try
      {
         MBCM.DBG_LOADING_JAVA_BRIDGE_CLASS.log(parameterClass);
         modelConverterClass = Class.forName(parameterClass);
      }
      catch (ExceptionInInitializerError err)
      {
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(err, err.toString());
      }
      catch (LinkageError err)
      {
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(err, err.toString());
      }
      catch (ClassNotFoundException err)
      {
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(err, err.toString());
      }

      // Any of the three caught load failures leaves the class null, so each is logged twice: once
      // with its cause, once here.
      if (modelConverterClass == null)
      {
         MBCM.COULD_NOT_LOAD_JAVA_CLASS.log(parameterClass);
         System.exit(1);
      }

      try
      {
         printVersionInfo(new Class<?>[] { MIRModelConverter.class, MIRObject.class, VersionInfo.class });

         // newInstance needs a no-argument constructor; a class that is not a MIRModelConverter
         // throws ClassCastException, caught by the Exception handler below.
         MIRModelConverter converter = (MIRModelConverter)modelConverterClass.newInstance();
         converter.run(runPathName, MIRLogger.getLogger());
      }
      catch (MIRException e)
      {
         // MIRException is caught before the general Exception so that its message, not its
         // toString, is logged.
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(e, e.getMessage());
         System.exit(1);
      }
      catch (Exception e)
      {
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(e, e.toString());
         System.exit(1);
      }
      catch (Error err)
      {
         MBCM.MIR_EXCEPTION_IN_JAVA_BRIDGE.log(err, err.toString());
         System.exit(1);
      }

      System.exit(0);
   }

   /**
    * Static initializers run when the class loads, so these options exist before main uses them
    * even though they are declared after it.
    */
   private static HelpOption helpOption = new HelpOption();
   private static MandatoryOption mimbXmlOption = new MandatoryOption(new String[] { "-r", "--runXml" }, MBCM.PARAM_DESCR_R.toString(), TypedOption.Type.FILE);

   private static CommandLineOption[] options = { helpOption, mimbXmlOption };
}
