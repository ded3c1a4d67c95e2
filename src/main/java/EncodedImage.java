import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Loads a resource whose bytes are stored altered and without its first 16 bytes, and rebuilds an
 * Image from them.
 */
public final class EncodedImage
{
	private byte[] data;
	private int position;
	private int length;
	private static final byte[] header = {
		(byte)0x89,0x50,0x4e,0x47,
		0x0d,0x0a,0x1a,0x0a,
		0x00,0x00,0x00,0x0d,
		0x49,0x48,0x44,0x52
	};

	/**
	 * Default constructor.
	 */
	public EncodedImage()
	{
		position = 0;
		length = 0;
	}
	
	/**
	 * Extract the encoded image.
	 * 
	 * @param imageName the resource path of the image.
	 */
	public EncodedImage(String imageName)
	{
		String filename = null;
		try
		{
			// Class.getResourceAsStream resolves a name without a leading slash against the
			// class's package, so the path is forced to be absolute.
			if(imageName.startsWith("/") == false)
				filename = "/" + imageName;
			else
				filename = imageName;
			InputStream is = this.getClass().getResourceAsStream(filename);
			ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
			byte buffer[] = new byte[256];
			// length holds the byte count of each read here; it is set to the full size once
			// reading ends.
			while((length = is.read(buffer)) != -1)
				baos.write(buffer, 0, length);

			data = baos.toByteArray();
			is.close();
			baos.close();

			// Ready to extract bytes.
			length = data.length;
			position = 0;
		}
		catch(Exception exc)
		{
			// Any failure, such as a missing resource giving a null stream, ends up here and
			// leaves data null, so createImage would then throw.
			System.out.println("读取加密图片：" + filename + "出错"); 
		}
	}

	/**
	 * Release the buffer and reset the length and position pointer.
	 */
	public final void reset()
	{
		data = null;
		length = 0;
		position = 0;
	}

	/**
	 * Create an image from the encrypted data.
	 */
	public final Image createImage()
	{
		// Decrypt image: every eighth byte is stored shifted by -5.
		length = data.length;
		// Changes data in place and then replaces it, so call this once per loaded resource.
		position = 0;
		for(int i = 7; i < length; i += 8)
			data[i] += 5;

		//恢复png结构相关的data
		length = data.length+16;
		// The stored bytes land at offset 16 and the 16 header bytes fill the front: a 1000-byte
		// resource gives a 1016-byte image.
		byte[] data1 = new byte[length];
		for(int i=16; i<length; i++)
		{
			data1[i] = data[position++];
		}
		for(int i = 0; i < 16; i++)
		{
			data1[i] = header[i];
		}

		data = null;
		data = data1;
		return (Image.createImage(data, 0, data.length));
	}

}
