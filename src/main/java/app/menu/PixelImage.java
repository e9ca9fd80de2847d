/*
 * Builds AWT images either from raw pixel bytes, four per pixel packed little-endian into an int,
 * or from an image file loaded through the AWT toolkit. For raw data the object is its own
 * ImageProducer: addConsumer sends dimensions, properties, color model and hints, then delivers
 * pixels one row at a time from the file at source or from the data array starting at offset. As
 * ImageObserver, imageUpdate sets the volatile done flag that awaitImage polls. The byte-array
 * constructor runs awaitImage and only then clear, so delivery must end before the bytes are
 * dropped. The multi-file constructor instead decodes every pixel up front into a
 * MemoryImageSource.
 */
package app.menu;

import app.display.ImageLoader;
import app.system.Platform;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class PixelImage implements ImageObserver, ImageProducer {
     /**
      * Set by imageUpdate once ALLBITS, ERROR or ABORT arrives and never cleared; volatile so the
      * polling loop in awaitImage sees a write made on another thread.
      */
     private volatile boolean done = false;
     public int width = 0;
     public int height = 0;
     public Image image = null;
     /**
      * Each pixel takes four input bytes, so a file, or data from offset on, must hold pixelCount
      * * 4 bytes.
      */
     public int pixelCount = 0;
     /**
      * Holds the whole image in the multi-file constructor, but only one row of width ints while a
      * consumer is being fed.
      */
     private int[] pixels = null;
     /**
      * Set after the first delivery that ends without an exception; from then on addConsumer
      * ignores every new consumer.
      */
     private boolean finished = false;
     /**
      * Keyed by the consumer's hashCode as a decimal string, so two consumers with equal hash
      * codes count as one.
      */
     private Hashtable consumers = new Hashtable();
     private ColorModel colorModel;
     private Hashtable properties = new Hashtable();
     /**
      * Promises rows from top to bottom, whole scanlines, one pass and one frame, which matches
      * how both send methods deliver pixels.
      */
     private final static int HINTS = ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS |
               ImageConsumer.SINGLEFRAME;

     /**
      * Raw bytes for in-memory delivery, read from offset on; sendFilePixels also uses it to hold
      * the file bytes while it sends them.
      */
     private byte[] data = null;
     private int offset = 0;
     /**
      * When non-null, addConsumer reads pixels from this file instead of from data.
      */
     private String source = null;
     private MediaTracker tracker = null;

     public PixelImage() {
     }

     /**
      * Image whose raw little-endian ARGB pixels are read from a file when production starts.
      */
     public PixelImage(String path, int w, int h, int pixelCount) {
          // This constructor only stores the arguments: the file is read when a consumer is
          // accepted, and image stays null unless awaitImage is called. An exception from
          // Platform.getInstance() is rethrown as IllegalArgumentException.
          try {
               this.width = w;
               this.height = h;
               this.source = path;
               this.colorModel = Platform.getInstance().colorModel;
               this.pixelCount = pixelCount;
          } catch (Exception e) {
               throw new IllegalArgumentException("InputStream is unreadable : " + e.toString());
          }
     }

     /**
      * Image assembled from several raw ARGB files, each holding an equal share of the pixels.
      */
     public PixelImage(String[] paths, int w, int h, int pixelCount) {
          this.width = w;
          this.height = h;
          this.pixelCount = pixelCount;
          this.colorModel = Platform.getInstance().colorModel;
          try {
               this.pixels = new int[this.pixelCount];
               // Each file supplies pixelCount / paths.length pixels. With 2 files and 100 pixels,
               // each file gives 50 pixels from a 200-byte read, filling indexes 0-49 and then
               // 50-99. An empty paths array makes this division throw, and the catch turns that
               // into IllegalArgumentException.
               int perFile = this.pixelCount / paths.length;
               int start = 0;
               // One buffer of perFile * 4 bytes is reused for every file.
               byte buffer[] = new byte[perFile << 2];
               for(int i=0; i< paths.length; i++) {
                    DataInputStream reader = new DataInputStream(new FileInputStream(paths[i]));
                    try {
                         // readFully throws if a file holds fewer bytes than the buffer; the
                         // finally closes the stream either way.
                         reader.readFully(buffer);
                    } finally {
                         reader.close();
                    }
                    int byteIndex = 0;
                    for(int pixel=start; pixel < start + perFile; pixel++) {
                         // Bytes 10 20 30 40 (hex) give 0x40302010. Byte 3 needs no mask, because
                         // shifting by 24 pushes its sign-extension bits out of the int.
                         pixels[pixel]
                              = buffer[byteIndex+3] << 24 | ((buffer[byteIndex+2] & 0xff) << 16) | ((buffer[byteIndex+1] & 0xff) << 8 | buffer[byteIndex] & 0xff);
                         byteIndex += 4;
                    }
                    start += perFile;
               }
               // Scan width w with offset 0 means row r starts at index r * w in pixels.
               this.image = ImageLoader.createImage(new MemoryImageSource(w, h, this.colorModel, this.pixels, 0, w));
          } catch (Exception e) {
               throw new IllegalArgumentException("InputStream is unreadable : " + e.toString());
          }
     }

     /**
      * Image loaded through the AWT toolkit and waited for with a MediaTracker.
      */
     public PixelImage(String path, int w, int h) {
          this.width = w;
          this.height = h;
          // Here pixelCount is derived as w * h; the raw-data constructors take it as an argument
          // instead.
          this.pixelCount = w * h;
          this.colorModel = Platform.getInstance().colorModel;
          this.source = path;
          Toolkit toolkit = Toolkit.getDefaultToolkit();

          try {
               // Toolkit.createImage only starts an asynchronous load; the tracker below waits for
               // it.
               this.image = toolkit.createImage(path);

               if (this.tracker == null) {
                    this.tracker = new MediaTracker(ImageLoader.component);
               }

               if (this.tracker == null) {
                    throw new IOException("tracker failed");
               }

               // The image is registered under ID 0, which checkID, waitForID and statusID below
               // all use.
               this.tracker.addImage(this.image, 0);

               if (!this.tracker.checkID(0)) {
                    try {
                         // The wait lasts at most 35000 ms; an interrupt ends it early and falls
                         // through to the second check.
                         tracker.waitForID(0, 35000);
                    } catch (InterruptedException ie) {
                    }

                    if (!this.tracker.checkID(0)) {
                         // The catch at the end swallows this, so on a timeout the constructor
                         // returns normally with an image that may be incomplete.
                         throw new IOException("image load timed out");
                    }
               }

               int status = this.tracker.statusID(0, false);
               int iw = this.image.getWidth(null);
               int ih = this.image.getHeight(null);

               // On an errored load, or a width or height of zero or -1 (unknown), the constructor
               // returns early with the image still registered with the tracker.
               if ((status & MediaTracker.COMPLETE) == 0 || iw <= 0 || ih <= 0) {
                    return;
               }

               // Only a complete load with a positive size is removed from the tracker.
               this.tracker.removeImage(this.image);
               this.tracker = null;
          } catch (Exception e) {
          }
     }

     /**
      * Image decoded from raw ARGB bytes starting at the given offset.
      */
     public PixelImage(byte[] data, int w, int h, int pixelCount, int offset) {
          this.width = w;
          this.height = h;
          this.pixelCount = pixelCount;
          this.offset = offset;
          this.data = data;
          this.colorModel = Platform.getInstance().colorModel;
          // awaitImage delivers this object's own data through addConsumer, so it must run before
          // clear discards data.
          this.awaitImage();
          // After clear the producer has neither data nor source, so it cannot deliver again.
          this.clear();
     }

     /**
      * Sends the whole image once to a consumer; later consumers are ignored.
      */
     public synchronized void addConsumer(ImageConsumer ic) {
          String key = ic.hashCode() + "";

          if (this.consumers.get(key) != null) {
               return;
          }

          // Once one delivery has completed, later consumers get nothing, not even IMAGEERROR.
          if (this.finished) {
               return;
          }

          // The consumer is registered before delivery so that isConsumer in the catch can tell
          // whether it was removed in the meantime.
          this.consumers.put(key, ic);

          try {
               ic.setDimensions(this.width, this.height);
               ic.setProperties(this.properties);
               ic.setColorModel(this.colorModel);
               ic.setHints(HINTS);

               // A file source wins over data, so source must be null for in-memory delivery; the
               // byte-array constructor never sets it.
               if(this.source != null) {
               	sendFilePixels(ic);
               } else {
               	sendMemoryPixels(ic);
               }

               ic.imageComplete(ImageConsumer.STATICIMAGEDONE);

               // finished is set only after STATICIMAGEDONE, so a failed delivery leaves the
               // producer able to try again for the next consumer.
               this.finished = true;
          } catch (Exception e) {
               // A consumer removed during delivery does not receive IMAGEERROR.
               if (!this.isConsumer(ic)) {
                    return;
               }

               ic.imageComplete(ImageConsumer.IMAGEERROR);
          }
     }

     public final void clear() {
          this.pixels = null;
          this.data = null;
          this.source = null;
     }

     /**
      * Makes the same four header calls that addConsumer makes inline.
      */
     private void sendHeaders(ImageConsumer consumer) {
          consumer.setDimensions(this.width, this.height);
          consumer.setProperties(this.properties);
          consumer.setColorModel(this.colorModel);
          consumer.setHints(HINTS);
     }

     public synchronized boolean isConsumer(ImageConsumer ic) {
          String key = ic.hashCode() + "";

          return this.consumers.containsKey(key);
     }

     public void removeConsumer(ImageConsumer ic) {
          String key = ic.hashCode() + "";

          this.consumers.remove(key);
     }

     /**
      * Nothing is resent: delivery already runs top-down and left to right, as HINTS states.
      */
     public void requestTopDownLeftRightResend(ImageConsumer ic) {
     }

     /**
      * Reads the raw pixel file and delivers it one row at a time.
      */
     private void sendFilePixels(ImageConsumer consumer) {
          try {
               // Reads pixelCount * 4 bytes. A shorter file makes readFully throw, and
               // addConsumer's catch reports IMAGEERROR.
               this.data = new byte[this.pixelCount << 2];
               DataInputStream reader = new DataInputStream(new FileInputStream(this.source));
               try {
                    reader.readFully(this.data);
               } finally {
                    reader.close();
               }

               int row = 0;
               int i = 0;
               int lastColumn = width - 1;
               int column = 0;
               int pixel = 0;
               // One row buffer of width ints is reused for every setPixels call.
               this.pixels = new int[this.width];

               while (pixel < this.pixelCount)  {
                  pixels[column] = this.data[i + 3] << 24 
								|  
                           ((this.data[i + 2] & 0xff) << 16) 
								| 
								((this.data[i + 1] & 0xff) << 8 | this.data[i] & 0xff);  

                  // A row is sent only when its last column is filled. With width 3 and pixelCount
                  // 6, rows 0 and 1 go out after pixels 2 and 5.
                  if (column != lastColumn) {
                     column += 1;
                  } else {
                     column = 0;
                     // xi, yi, w, h, color, imagePixels, pixelOffset, imageWidth 
                     consumer.setPixels(0, 
                     row, 
                     this.width, 
                     1, 
                     this.colorModel, 
                     this.pixels, 0, 
                     this.width);
                     row += 1;
                  }

                  pixel += 1;
                  i += 4;
               }

               // The file bytes are released once every row has been sent.
               this.data = null;
          } catch (Exception e) {
               throw new IllegalArgumentException("InputStream is unreadable : " + e.toString());
          }
     }

     /**
      * Delivers the in-memory pixel bytes one row at a time.
      */
     private void sendMemoryPixels(ImageConsumer consumer) {
          // Reading starts at offset, so with offset 8 the first pixel comes from bytes 8 to 11 of
          // data.
          int i = this.offset;
          try {
               pixels = new int[width];

               int row = 0;
               int lastColumn = width - 1;
               int column = 0;
               int pixel = 0;

               // If data is null or shorter than offset + pixelCount * 4, the exception becomes
               // IllegalArgumentException and addConsumer reports IMAGEERROR.
               while (pixel < pixelCount)  {
                  pixels[column] = data[i + 3] << 24 | 
                           ((data[i + 2] & 0xff) << 16) |
                           ((data[i + 1] & 0xff) << 8 | data[i] & 0xff);  

                  if (column != lastColumn) {
                       column += 1;
                  } else {
                       column = 0;
                       // column was just reset to 0, so each row is sent from x = 0, as in
                       // sendFilePixels.
                       consumer.setPixels(column, 
								  row, 
								  width, 
								  1, 
								  colorModel, 
								  pixels, 0, 
								  width);
                       row += 1;
                  }

                  pixel += 1;
                  i += 4;
               }
          } catch (Exception e) {
               throw new IllegalArgumentException("InputStream is unreadable : " + e.toString());
          }
     }

     public void startProduction(ImageConsumer ic) {
          // Delivery runs on the calling thread and has ended, or failed, by the time this
          // returns.
          this.addConsumer(ic);
     }

     /**
      * Creates the AWT image from this producer and waits until it is complete or has failed.
      */
     public final void awaitImage() {
          this.image = ImageLoader.createImage(this);

          // Asking for the size with this as observer starts production. The size is known before
          // the pixels are sent, so only imageUpdate's done says that delivery has ended.
          if (this.image.getHeight(this) != -1 && this.image.getWidth(null) != -1 && done) {
               return;
          }

          try {
               // Polls every 100 ms until the image is complete or has failed. An interrupt ends
               // the wait without an error.
               while (!done) {
                    Thread.sleep(100);
               }

               return;
          } catch (Exception e) {
          }
     }

     public synchronized boolean imageUpdate(Image image, int status, int x, int y, int width, int height) {
          // done is sticky: once set, later calls cannot clear it.
          done = done || (status & (ALLBITS | ERROR | ABORT)) != 0;

          if (done) {
               if ((status & (ERROR | ABORT)) != 0) {
                    System.err.println("Error loading image");
               }

               // Wakes any thread waiting on this object's monitor.
               notifyAll();
          }

          if (done) {
               // Returning false tells AWT that no further updates are wanted for this image.
               return false;
          }

          return true;
     }
}
