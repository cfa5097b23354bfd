package reflect;

public class CallerClassFinder {
    // Resolves the class three frames above this method on the call stack.
    public Class getCallerClass(){
        Class callerClass;
        try{
            // Index 3 skips this method and two callers; a shorter stack throws
            // ArrayIndexOutOfBoundsException.
            callerClass = Class.forName(new Throwable().getStackTrace()[3].getClassName());
        }catch (ClassNotFoundException e){
            // A class that cannot be loaded is rethrown as NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return callerClass;
    }
}
