package org.example.country.report.actions;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/*
 * This class is responsible for accessing property files
 * 
 * 
 */
public class ConfigurationManagerImpl implements ConfigurationManager {

	private static final Logger LOG = Logger.getLogger(ConfigurationManagerImpl.class);

	// The class that reads and stores properties
	private Properties props = null;


	/*
	 * load - loads a property file into memory
	 */
	@Override
	public void load(String propertyFile) {
	
		// Any failure, such as a missing file or unreadable content, ends the process with exit
		// code 8 instead of returning.
		try (InputStream input = new FileInputStream(propertyFile)) {
			LOG.debug("Loading: " + propertyFile);
			// props is created only here, so getProperty and setProperty depend on a successful
			// load.
			props = new Properties();
			props.load(input);
			LOG.trace("Loaded " + props.size() + " properties");
		} catch (Exception exceptionObj) {
			LOG.error("Failed to load: " + propertyFile);
			LOG.error(exceptionObj.getMessage());
			System.exit(8);
		}

	}

	/*
	 * getProperty - return the value of a property
	 */
	@Override
	public String getProperty(String key) {
		LOG.debug("Returning property: " + key);
		// Gives null for a key the file does not define.
		return props.getProperty(key);
	}

	/*
	 * setProperty - allow a property to be set manually
	 */
	@Override
	public void setProperty(String key, String value) {
		LOG.debug("Setting property: " + key + ":" + value);
		props.setProperty(key, value);
	}

}
