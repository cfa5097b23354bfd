/*
 * Holds changeable settings for one audio process as public fields with defaults, eight numbered
 * boolean flags and an optional nested Params group. Both this object and Params start with index
 * -1.
 */
package audio.process;

public class AudioProcessConfig {
	
	public static class Params {
		public int index;
		public boolean enabled;
		public int value;
		public int size;
		
		public Params(boolean enabled, int value, int size) {
			super();
			
			this.index= -1;
			this.enabled= enabled;
			this.value= value;
			this.size= size;
		}
	}
	
	
	public int index;
	
	public int mode;
	
	private final boolean[] flags= new boolean[8];
	/**
	 * Valid names are 0 to 7. Any other value throws ArrayIndexOutOfBoundsException.
	 */
	public boolean getFlag(int name) {
		return flags[name];
	}
	public void setFlag(int name, boolean value) {
		flags[name]= value;
	}
	
	public int level= 150;
	
	public boolean enabled= false;
	public boolean bypass= false;
	public int gain= 0;
	public boolean muted= false;
	public Params params;
	
	public AudioProcessConfig() {
		
		this.index= -1;
		
	}

}
