/*
 * Copies a named entry from ccm.jar and then pvm.jar in the working directory into a file of the
 * same relative path, doing nothing when that file already exists; unpackAsset locates the entry
 * and process streams its bytes in 4096-byte chunks.
 */
package utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AssetUnpacker{

	static private void process(String out_file_path, InputStream input_stream) throws IOException{
		
		OutputStream output_stream = new FileOutputStream(out_file_path);
		int current_byte;

		byte[] buffer = new byte[4096];
		current_byte = input_stream.read(buffer);
		while(current_byte > 0){
			output_stream.write(buffer, 0, current_byte);
			current_byte = input_stream.read(buffer);
		}
		output_stream.close();
		input_stream.close();
	}

	static public void unpackAsset(String asset_name) throws IOException{
		if(new File(asset_name).exists())
			return;
		
		if(new File("ccm.jar").exists()){
			JarFile jarFile = new JarFile("ccm.jar");
			JarEntry entry = jarFile.getJarEntry(asset_name);
			if(entry != null)
				process(asset_name, jarFile.getInputStream(entry));
			jarFile.close();
		}
		// This check also runs after a copy from ccm.jar, so an entry present in both jars ends up
		// with pvm.jar's content.
		if(new File("pvm.jar").exists()){
			JarFile jarFile = new JarFile("pvm.jar");
			JarEntry entry = jarFile.getJarEntry(asset_name);
			if(entry != null)
				process(asset_name, jarFile.getInputStream(entry));
			jarFile.close();
		}		
	}
}
