/*
 * Keeps string settings in a properties-format file through java.util.Properties. Reading loads
 * the whole file and returns one value or a fallback. Writing creates the file if it is absent,
 * loads every pair, changes one key and rewrites the whole file. The Ini variants point both at
 * NomFitxerINI inside Dades.dirSDCardplaphoons, and the setter swallows every exception.
 */
package com.bridenor.Plaphoons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;

// UTILITAT PER A FER FITXERS VIU INI

public class Configuration {
    static String NomFitxerINI="androidplaphoons.ini";
    public Configuration() {
    }
	/**
	 * Any exception, such as a missing or unreadable file, yields Default, and so does an absent
	 * key: getConfig(f, "x", "0") returns "0" when x is not in f, so this method never throws.
	 */
	public static String getConfig(String fichier,String key,String Default)
	{           
		try
		{
			FileInputStream fis = new FileInputStream(fichier);
			Properties config = new Properties();
			config.load(fis);
            String tmp = config.getProperty(key);
            fis.close();
            if (tmp!=null) Default=tmp;
        }		
        catch(Exception e) {}
		return Default;
	}
	public static String getIniConfig(String key,String Default)
	{
		return getConfig(Dades.dirSDCardplaphoons+"/"+NomFitxerINI,key,Default);
	}
    public static void setConfig(String fichier,String key,String valeur) throws Exception 
	{
		File f = new File(fichier);
		if (!f.exists()) 
		{
			try
			{
		        OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(fichier),"iso-8859-1");
		        outputStream.write("");
		        outputStream.close();
			}
			catch(Exception ex)
			{
			}  
		}
		// Lectura de les propietats
		Properties config = new Properties();
		// The load must finish before the FileOutputStream below opens, because opening it
		// truncates the file and every other key would then be lost.
		FileInputStream fis = new FileInputStream(fichier);
		config.load(fis);
		fis.close();
		// Escritura de les propietats
	
		FileOutputStream fos = new FileOutputStream(fichier);
		
		// Modificamos/Añadimos un valor
		config.setProperty(key, valeur);
		// Guardamos todas las claves-valores
		config.store(fos, "Last modification:");
		fos.close();
	}
	/**
	 * Failures are dropped silently, so a caller cannot tell whether the value reached the file.
	 */
	public static void setIniConfig(String key,String Default)
	{
		try
		{setConfig(Dades.dirSDCardplaphoons+"/"+NomFitxerINI,key,Default);
	    }catch (Exception ex) {}
	}
	

}
