/*
 * Returns a new array of length bytes copied from original starting at index from, e.g. from 2,
 * length 3 gives elements 2 to 4.
 */
package unnamed;

public final class ByteRangeCopier implements ByteCopier 
     {
    public ByteRangeCopier(CopierModule copierModule) {}

    @Override
    public final byte[] copyRange(byte[] original, int from, int length) {
        byte[] result = new byte[length];
        System.arraycopy(original, from, result, 0, length);
        return result;
    }

}
