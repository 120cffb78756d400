/*
 * Contract for loading a property file and reading or overriding single string properties.
 */
package org.example.country.report.actions;

public interface ConfigurationManager {

	public void load(String propertyFile);
	public String getProperty(String key);
	public void setProperty(String key, String value);
}
