/*
 * Provides two helpers for the encrypted device protocol. One tells whether a device context
 * reports the TPAP encryption type. The other returns a PEM root certificate chosen by the server
 * environment flags. Both are static and keep no state, so the INSTANCE field and the private
 * constructor do not change how they behave.
 */
package com.jaltatia.libtapoiotnetwork.utils;

import environment.ServerEnvironment;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.jaltatia.libtdp.bean.common.EnumEncryptType;

public final class TpapSecurityUtils {

    /**
     * A single eager instance; since every method is static, callers can use either the class or
     * this instance.
     */
    public static final TpapSecurityUtils INSTANCE = new TpapSecurityUtils();

    private TpapSecurityUtils() {
    }

    /**
     * Walks from the context to its IoT device, then to the discovery device and its TDP device; a
     * null at any step leaves the type null, and the answer is false.
     */
    public static final boolean isTpapDevice(TPBaseDeviceContext tpBaseDeviceContext) {
        if (tpBaseDeviceContext != null && tpBaseDeviceContext.getIoTDevice() != null) {
            TPDiscoverDevice tdpDevice = tpBaseDeviceContext.getIoTDevice().getTDPDevice();
            EnumEncryptType enumEncryptType = null;
            if (tdpDevice != null) {
                TDPIoTDevice tdpIoTDevice = tdpDevice.getTdpIoTDevice();
                if (tdpIoTDevice != null) {
                    enumEncryptType = tdpIoTDevice.getEncryptType();
                }
            }
            // Only the TPAP type counts; any other encryption type, or none at all, gives false.
            return enumEncryptType == EnumEncryptType.TPAP;
        }
        return false;
    }

    /**
     * Returns complete PEM text with the BEGIN and END lines and a newline after every line except
     * the END line, in the standard form read by PEM certificate parsers.
     */
    public static final String getRootCertificate() {

        // Two flags choose among three branches: development with production, development alone,
        // and not development.
        if (ServerEnvironment.isDevelopment()) {
            if (ServerEnvironment.isProduction()) {
                // This text matches the one returned when development is off, so only development
                // without production gets a different certificate.
                return "-----BEGIN CERTIFICATE-----\n" +
                        "MIICNzCCAdygAwIBAgIUNLD7w5j5WU/efCe8bqkfGSRGgLYwCgYIKoZIzj0EAwIw\n" +
                        "ezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklDRSBST09UIENBMR0wGwYD\n" +
                        "VQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYD\n" +
                        "VQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNDExMjIwMjU3NDhaGA8y\n" +
                        "MDU0MTExNTAyNTc0OFowezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklD\n" +
                        "RSBST09UIENBMR0wGwYDVQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UE\n" +
                        "BwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMG\n" +
                        "ByqGSM49AgEGCCqGSM49AwEHA0IABLwo8H9H6BoJDvcoewi4wPrPryVXir4z4yXV\n" +
                        "n29R5XCAcFfKk06pYPupG6pjaKOLKWXnaOdPZThDFxwGLo3urV2jPDA6MAsGA1Ud\n" +
                        "DwQEAwIBhjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBRivfUtiHYsZBOKo80uZEwk\n" +
                        "XhBkdDAKBggqhkjOPQQDAgNJADBGAiEA+7j5jemtXcGYN0unH+9rjVhVAL7WrsOi\n" +
                        "5rbc0IIvD6MCIQCZuGGssu4Ygt2V8Vr0QF2fO9wxfNB3aRRMYQ+6lMrLGA==\n" +
                        "-----END CERTIFICATE-----";
            } else {
                // Returned only when development is set and production is not.
                return "-----BEGIN CERTIFICATE-----\n" +
                        "MIICLzCCAdagAwIBAgIUEu75Wpooc20sMGjoAWEwz6yRQ7swCgYIKoZIzj0EAwIw\n" +
                        "eTEmMCQGA1UEAwwdVFAtTElOSyBHTE9CQUwgREVWSUNFIFJPT1QgQ0ExHDAaBgNV\n" +
                        "BAoME1RQLUxJTksgR0xPQkFMIElOQy4xDzANBgNVBAcMBklydmluZTETMBEGA1UE\n" +
                        "CAwKQ2FsaWZvcm5pYTELMAkGA1UEBhMCVVMwHhcNMjQxMDA4MDU1NzQ0WhcNMzQx\n" +
                        "MDA2MDU1NzQ0WjB5MSYwJAYDVQQDDB1UUC1MSU5LIEdMT0JBTCBERVZJQ0UgUk9P\n" +
                        "VCBDQTEcMBoGA1UECgwTVFAtTElOSyBHTE9CQUwgSU5DLjEPMA0GA1UEBwwGSXJ2\n" +
                        "aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMGByqGSM49\n" +
                        "AgEGCCqGSM49AwEHA0IABMOrq4jz+WOTc7ccQ8Xt0ESFFu0CP53a6XXyhGpDoRU6\n" +
                        "2bMwRfSwwYcgk+R8SpuoHRQzq1Ot6ELsxmbiTVrTgnKjPDA6MAsGA1UdDwQEAwIB\n" +
                        "hjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBQiWAnre1g9PIoRvaqJG/D3O4J+fjAK\n" +
                        "BggqhkjOPQQDAgNHADBEAiAoBtOIcMmh/invyzmnLvSU+sNzOiiVAPa/+yQC2/aX\n" +
                        "SAIgSgHhlRYfS7Dy4Tw+jDrZY9hbz47Lul5Caq6txqzPIH8=\n" +
                        "-----END CERTIFICATE-----";
            }
        } else {
            // Taken whenever development is off, whatever the production flag says.
            return "-----BEGIN CERTIFICATE-----\n" +
                    "MIICNzCCAdygAwIBAgIUNLD7w5j5WU/efCe8bqkfGSRGgLYwCgYIKoZIzj0EAwIw\n" +
                    "ezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklDRSBST09UIENBMR0wGwYD\n" +
                    "VQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UEBwwGSXJ2aW5lMRMwEQYD\n" +
                    "VQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzAgFw0yNDExMjIwMjU3NDhaGA8y\n" +
                    "MDU0MTExNTAyNTc0OFowezEnMCUGA1UEAwweVFAtTElOSyBTWVNURU1TIERFVklD\n" +
                    "RSBST09UIENBMR0wGwYDVQQKDBRUUC1MSU5LIFNZU1RFTVMgSU5DLjEPMA0GA1UE\n" +
                    "BwwGSXJ2aW5lMRMwEQYDVQQIDApDYWxpZm9ybmlhMQswCQYDVQQGEwJVUzBZMBMG\n" +
                    "ByqGSM49AgEGCCqGSM49AwEHA0IABLwo8H9H6BoJDvcoewi4wPrPryVXir4z4yXV\n" +
                    "n29R5XCAcFfKk06pYPupG6pjaKOLKWXnaOdPZThDFxwGLo3urV2jPDA6MAsGA1Ud\n" +
                    "DwQEAwIBhjAMBgNVHRMEBTADAQH/MB0GA1UdDgQWBBRivfUtiHYsZBOKo80uZEwk\n" +
                    "XhBkdDAKBggqhkjOPQQDAgNJADBGAiEA+7j5jemtXcGYN0unH+9rjVhVAL7WrsOi\n" +
                    "5rbc0IIvD6MCIQCZuGGssu4Ygt2V8Vr0QF2fO9wxfNB3aRRMYQ+6lMrLGA==\n" +
                    "-----END CERTIFICATE-----";
        }
    }

}
