// Stand-ins for the ad SDK's byte copier interface and the module ByteRangeCopier is built from.
package unnamed;

interface ByteCopier {
    byte[] copyRange(byte[] original, int from, int length);
}

class CopierModule {}
